/*
 * Holds a mutable name and path pair, both starting as empty strings until the constructor
 * overwrites them with the given values.
 */
package unnamed;

public class FileEntry {
    private String name = "";
    private String path = "";

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
