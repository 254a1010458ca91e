/*
 * Holds the icon, title and subtitle views of one list row that shows a FileEntry.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder extends ValueHolder<FileEntry>
{
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public ItemViewHolder(ImageView icon, TextView title, TextView subtitle)
    {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
