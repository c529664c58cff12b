/* Stands in for gRPC's default-port provider (R8-renamed u8.g3): h gives the port to use. */
package u8;

public interface g3_2 {
    int h();
}
