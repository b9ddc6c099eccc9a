package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the meeting SDK's alert dialog: a title (or title view), an optional list whose
 * click goes to the given listener, and yes/no buttons.
 */
public class ZMAlertDialog extends AlertDialog {

    protected ZMAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context mContext;
        private int mTheme;
        private int mListDividerHeight = -1;
        private View mTitleView;
        private CharSequence mTitle;
        private ListAdapter mAdapter;
        private DialogInterface.OnClickListener mItemListener;
        private boolean mCancelable = true;
        private int mPositiveTextId;
        private DialogInterface.OnClickListener mPositiveListener;
        private int mNegativeTextId;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTheme(int theme) {
            mTheme = theme;
            return this;
        }

        public Builder setListDividerHeight(int height) {
            mListDividerHeight = height;
            return this;
        }

        public Builder setTitleView(View titleView) {
            mTitleView = titleView;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            mAdapter = adapter;
            mItemListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveTextId = textId;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeTextId = textId;
            mNegativeListener = listener;
            return this;
        }

        public ZMAlertDialog create() {
            final ZMAlertDialog dialog = new ZMAlertDialog(mContext, mTheme);
            if (mTitleView != null) {
                dialog.setCustomTitle(mTitleView);
            } else {
                dialog.setTitle(mTitle);
            }
            if (mAdapter != null) {
                ListView list = new ListView(mContext);
                list.setAdapter(mAdapter);
                if (mListDividerHeight >= 0) {
                    list.setDividerHeight(mListDividerHeight);
                }
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mItemListener != null) {
                            mItemListener.onClick(dialog, position);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            }
            if (mPositiveTextId != 0) {
                dialog.setButton(BUTTON_POSITIVE, mContext.getString(mPositiveTextId), mPositiveListener);
            }
            if (mNegativeTextId != 0) {
                dialog.setButton(BUTTON_NEGATIVE, mContext.getString(mNegativeTextId), mNegativeListener);
            }
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
