/*
 * Holds a single path string with no behaviour or validation.
 */
package app.model;

public class Label {

    public String path;

}
