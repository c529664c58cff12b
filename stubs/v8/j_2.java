/* Stands in for a gRPC channel builder (R8-renamed v8.j): g is how the channel negotiates its transport. */
package v8;

public class j_2 {
    public enum Negotiation { TLS, PLAINTEXT, PLAINTEXT_UPGRADE }

    public Negotiation g = Negotiation.TLS;
}
