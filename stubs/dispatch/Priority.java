/* Stands in for Google Datatransport's Priority (R8-renamed). */
package dispatch;

/**
 * Only DEFAULT here; Datatransport also has VERY_LOW and HIGHEST.
 */
public enum Priority {
    DEFAULT
}
