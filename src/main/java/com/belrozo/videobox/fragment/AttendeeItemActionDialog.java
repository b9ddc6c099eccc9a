/*
 * Builds a list dialog of actions the local host or co-host can take on one webinar attendee,
 * identified by the node ID given to show. onCreateDialog resolves that attendee through the
 * conference Q&A component and builds no dialog when the current user lacks the host or co-host
 * role or the attendee cannot be found. A chosen row is routed by its action constant: promote
 * goes through the raise-hand fragment, expel first asks for a yes/no confirmation, lower hand
 * calls the raise-hand API, and chat opens the chat screen for that attendee.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.view.ConfChatAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMMenuAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

/**
 * Action menu for a webinar attendee, shown to the host or co-host
 */
public class AttendeeItemActionDialog extends ZMDialogFragment {

	/**
	 * Argument key carrying the attendee node ID from show into onCreateDialog.
	 */
	private final static String ARG_USERID = "userId";

	/**
	 * Action IDs that onSelectContextMenuItem switches on; rows are added as promote, expel, chat,
	 * then lower hand, so the position of a row differs from its ID.
	 */
	public final static int MENU_ITEM_PROMOTE_TO_PANELIST = 0;
	public final static int MENU_ITEM_EXPEL = 1;
	public final static int MENU_ITEM_LOWERHAND = 2;
	public final static int MENU_ITEM_CHAT = 3;

	private static String TAG = AttendeeItemActionDialog.class.getSimpleName();

	/**
	 * Zero means no attendee: show refuses it and getBuddy returns null for it.
	 */
	private long mUserId = 0;

	public AttendeeItemActionDialog() {
		setCancelable(true);
	}
	
	/**
	 * Returns false without showing anything when fm is null or userId is 0; the dialog is tagged
	 * with the class name.
	 */
	public static boolean show(FragmentManager fm, long userId) {
		boolean rt = false;
		if (fm != null && userId != 0) {
			Bundle argumen = new Bundle();
			argumen.putLong(ARG_USERID, userId);

			AttendeeItemActionDialog dlg = new AttendeeItemActionDialog();
			dlg.setArguments(argumen);
			dlg.show(fm, AttendeeItemActionDialog.class.getName());
			rt = true;
		}
		return rt;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ZMAlertDialog rt = null;
		final Bundle arg = getArguments();
		// Read before the other checks, so mUserId is set even when no dialog gets built.
		mUserId = arg.getLong(ARG_USERID);
		
		final Context context = getActivity();
		// Each null return from here on means no menu is built: no activity, no local user, no
		// host or co-host role, or an unknown attendee.
		if (context == null) {
			return null;
		}
		
		boolean isHost = false;
		boolean isCoHost = false;
		ConfMgr confMgr = ConfMgr.getInstance();
		CmmUser mySelf = confMgr.getMyself();
		if (mySelf == null) {
			return null;
		}else {
			isHost = mySelf.isHost();
			isCoHost = mySelf.isCoHost();
		}
		if (!isHost && !isCoHost) {
			return null;
		}
			
		final ZoomQABuddy buddy = getBuddy(mUserId);
		if (buddy == null) {
			return null;
		}
		
		final ZMMenuAdapter<ZMSimpleMenuItem> menuAdapter = new ZMMenuAdapter<>(context, false);
		ZMSimpleMenuItem item = new ZMSimpleMenuItem(MENU_ITEM_PROMOTE_TO_PANELIST, context.getString(R.string.zm_webinar_mi_promote_to_panelist));
		menuAdapter.addItem(item);
		item = new ZMSimpleMenuItem(MENU_ITEM_EXPEL, context.getString(R.string.zm_mi_expel));
		menuAdapter.addItem(item);
		item = new ZMSimpleMenuItem(MENU_ITEM_CHAT, context.getString(R.string.zm_mi_chat));
		menuAdapter.addItem(item);
		
		// Lower hand is offered only while the raise-hand API reports this attendee's JID as
		// raised; a missing API object counts as not raised.
		if (isRaiseHand(buddy)) {
			item = new ZMSimpleMenuItem(MENU_ITEM_LOWERHAND, context.getString(R.string.zm_btn_lower_hand));
			menuAdapter.addItem(item);
		}
		
		ZMAlertDialog.Builder builder =  new ZMAlertDialog.Builder(context).setTheme(R.style.ZMDialog_Material)
				.setListDividerHeight(0)
				.setTitleView(DialogUtils.createAvatarDialogTitleView(getActivity(), buddy.getName(), null))
				.setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ZMSimpleMenuItem item = menuAdapter.getItem(which);
				        if (item != null) {
				        	onSelectContextMenuItem(item.getAction(), buddy);
				        }
					}
				});
		rt = builder.create();
		rt.setCanceledOnTouchOutside(true);

		return rt;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Resolves the node ID through the Q&A component; a zero ID or a missing component yields
	 * null.
	 */
	private ZoomQABuddy getBuddy(long userId) {
		ZoomQABuddy buddy = null;
		if (userId != 0) {
			ConfMgr confMgr = ConfMgr.getInstance();
			ZoomQAComponent qAComponent = confMgr.getQAComponent();
			if (qAComponent != null) {
				buddy = qAComponent.getBuddyByNodeID(userId);
			}
		}
		return buddy;
	}
	
	private boolean isRaiseHand(ZoomQABuddy buddy) {
		boolean rt = false;
		ConfMgr confMgr = ConfMgr.getInstance();
		ZoomRaiseHandInWebinar raiseHand = confMgr.getRaiseHandAPIObj();
		if (raiseHand != null && buddy != null) {
			rt = raiseHand.getRaisedHandStatus(buddy.getJID());
		}
		return rt;
	}
	
	private void onSelectContextMenuItem(int menuItem, ZoomQABuddy buddy) {
		if (buddy == null) return;

		// Wraps the buddy in an attendee item because the promote, expel, lower-hand and chat
		// paths all take that type and read its jid and name.
		ConfChatAttendeeItem item = new ConfChatAttendeeItem(buddy);
		 switch (menuItem) {
         case MENU_ITEM_PROMOTE_TO_PANELIST:
             promotePanelist(item);
             break;
             
         case MENU_ITEM_EXPEL:
             expelAttendee(item);
             break;
             
         case MENU_ITEM_LOWERHAND:
        	 lowerAttendeeHand(item);
        	 break;
        
         // Chat opens only when the host activity is a ZMActivity; otherwise the choice does
         // nothing.
         case MENU_ITEM_CHAT:
        	 Activity activity = getActivity();
        	 if (activity instanceof ZMActivity) {
        		 ConfChatFragment.showAsActivity((ZMActivity)activity, 0, item);
        	 }
        	 break;
		 }

	}

	/**
	 * Promotion happens only if the raise-hand fragment is found in this fragment manager;
	 * otherwise the selection has no effect.
	 */
	private void promotePanelist(ConfChatAttendeeItem item) {
		WebinarRaiseHandFragment raiseHandFragment = WebinarRaiseHandFragment.getFragment(getFragmentManager());
		if (raiseHandFragment != null) {
			raiseHandFragment.promotePanelist(item);
		}
	}

	private void lowerAttendeeHand(ConfChatAttendeeItem item) {
		// With no raise-hand API object, the hand is left as it is.
		ZoomRaiseHandInWebinar raiseHand = ConfMgr.getInstance().getRaiseHandAPIObj();
        if (raiseHand != null) {
            if (!raiseHand.lowerHand(item.jid)) {
            }
        }
	}
	
    /**
     * Expelling is deferred to a confirmation whose title embeds the attendee's name; "No" only
     * dismisses it, "Yes" performs the expel.
     */
    private void expelAttendee(final ConfChatAttendeeItem item) {
        String title = getActivity().getString(R.string.zm_alert_expel_user_confirm, item.name);
        
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity())
            .setTitle(title)
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_no,  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .setPositiveButton(R.string.zm_btn_yes,  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	doExpelAttendee(item);
                }
            });
        ZMAlertDialog dlg = builder.create();
        dlg.show();      
    }    
    
    private void doExpelAttendee(ConfChatAttendeeItem item) {
        // Expel is keyed by JID, so an empty or null JID stops here without calling the conference
        // manager.
        if (StringUtil.isEmptyOrNull(item.jid))
            return;
        ConfMgr.getInstance().expelAttendee(item.jid);
    }

}
