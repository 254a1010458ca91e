/*
 * Adapter base that binds a list of items to rows with the view-holder pattern. getView inflates
 * the layout only for new rows, stores the holder from createViewHolder in the view's tag, and
 * takes it back from the tag when a row is reused. Each call sets the holder's value to the
 * current item and calls bindViewHolder, so subclasses only fill views from holder.value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 提供数据绑定到视图的适配器
 */
public abstract class ViewHolderListAdapter<T, V extends ValueHolder<T>> extends BaseAdapter {
    private ArrayList<T> items = new ArrayList<T>();
    private LayoutInflater inflater;
    private int layoutId;
    protected Context context;

    public ViewHolderListAdapter(Context context, int layoutId, ArrayList<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // The caller's list itself is kept, not a copy, so changes made outside show up after
        // notifyDataSetChanged.
        this.items = items;
        this.context = context;
    }

    protected abstract void bindViewHolder(V holder);

    protected abstract V createViewHolder(View convertView);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        V viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout params are ignored.
            convertView = inflater.inflate(this.layoutId, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // This cast assumes every recycled row came from this adapter with its holder in the
            // tag.
            viewHolder = (V) convertView.getTag();
        }
        viewHolder.value = getItem(i);
        bindViewHolder(viewHolder);
        return convertView;
    }
}
