// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

/**
 * Names the tool, and its version, that made a content package; toc.xml holds it as the bean with
 * id {@code PKCONTENTCREATOR}.
 */
public class PKContentCreator extends PKObject {

    private String name;

    private int version;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "PKContentCreator[name=" + name + ", version=" + version + "]";
    }
}
