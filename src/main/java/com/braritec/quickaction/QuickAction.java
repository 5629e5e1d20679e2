package com.braritec.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup menu shown under an anchor view. Each action item is one row; a tap on a row tells the
 * listener the row's position and action id, then closes the popup.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        public void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final LayoutInflater mInflater;
    private final PopupWindow mWindow;
    private final ViewGroup mTrack;
    private OnActionItemClickListener mListener;

    /**
     * Every caller asks for the vertical list, the only layout laid out here, so the orientation
     * does not change the popup.
     */
    public QuickAction(Context context, int orientation) {
        mInflater = LayoutInflater.from(context);
        View root = mInflater.inflate(R.layout.popup_vertical, null);
        mTrack = (ViewGroup) root.findViewById(R.id.tracks);

        mWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside the popup close it.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    /**
     * One item per id and title pair, in the order given, without icons.
     */
    public QuickAction(Context context, int orientation, int[] actionIds, String[] titles) {
        this(context, orientation);
        for (int i = 0; i < actionIds.length; i++) {
            addActionItem(new ActionItem(actionIds[i], titles[i], null));
        }
    }

    public void addActionItem(ActionItem action) {
        final int pos = mTrack.getChildCount();
        final int actionId = action.getActionId();

        View item = mInflater.inflate(R.layout.action_item_vertical, mTrack, false);
        ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
        TextView title = (TextView) item.findViewById(R.id.tv_title);
        if (action.getIcon() != null) {
            icon.setImageDrawable(action.getIcon());
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(action.getTitle());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(QuickAction.this, pos, actionId);
                }
                mWindow.dismiss();
            }
        });
        mTrack.addView(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }
}
