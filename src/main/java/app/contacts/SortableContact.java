/*
 * Base for contacts that are ordered and grouped by their sortLetters.
 */
package app.contacts;

import java.io.Serializable;

public abstract class SortableContact implements Serializable {
    // 首字母
    public String sortLetters;
}
