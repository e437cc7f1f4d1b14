package app.model;

/**
 * Stores a country's name, dialling code and flag resource as given, with no validation.
 */
public class Endpoint {

    public String name;
    public String code;
    public int flagResource;

    public Endpoint(String name, String code, int flagResource) {
        this.name = name;
        this.code = code;
        this.flagResource = flagResource;
    }
}
