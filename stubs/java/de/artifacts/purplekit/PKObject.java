// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

/**
 * Base of the PurpleKit content beans that pages.xml and toc.xml describe. The bean factory
 * resolves short class names in those files against this package and sets the {@code id}
 * attribute of a bean through {@link #setId(String)}.
 */
public class PKObject {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + "]";
    }
}
