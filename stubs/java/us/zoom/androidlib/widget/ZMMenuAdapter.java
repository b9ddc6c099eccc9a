package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the meeting SDK's menu adapter: one row a item, showing the item's label.
 */
public class ZMMenuAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mItems = new ArrayList<>();

    public ZMMenuAdapter(Context context, boolean showSelectedStatus) {
        mContext = context;
    }

    public void addItem(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
