/*
 * Filter category with a display name, a resource-name prefix and the number of thumbnails it has;
 * the constructor takes the name before the prefix.
 */
package app.filter.model;

public class FilterPreset {
    private String prefix;
    private String name;
    private int count;

    public FilterPreset(String name, String prefix, int count) {
        this.name = name;
        this.prefix = prefix;
        this.count = count;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
