/*
 * Generic mutable bean that pairs a data value with a name, a description and an enabled flag. The
 * flag defaults to false, and the setters store values without any checks.
 */
package holder;

public class Holder<T> {
    private String name;
    private T data;
    private String description;
    private boolean enabled;

    public String getDescription() {
        return description;
    }
    public String getName() {
        return name;
    }
    public T getData() {
        return data;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setData(T t) {
        this.data = t;
    }
}
