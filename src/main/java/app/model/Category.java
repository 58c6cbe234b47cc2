package app.model;

/**
 * A named entry: a dialogue category or a recent search.
 */
public class Category {
    public String name;

    public Category() {
    }

    /**
     * Returns null if name was never assigned after construction.
     */
    public String getName() {
        return name;
    }
}
