/*
 * Meeting activity that reads and acts on live conference state from the ConfMgr and ConfUI
 * singletons: whether video is off, whether chat is allowed, the current audio source, opening
 * chat, and the local user's raised hand. Nothing is cached, so each call queries the conference
 * afresh. The audio-type, audio-source and raise-hand change callbacks are overridden empty, so
 * those notifications get no reaction here.
 */
package us.zoom.sdk;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.fragment.ConfChatFragment;
import com.belrozo.videobox.util.UIMgr;

public class MeetingActivityForZhumu extends MeetingActivity {
    /**
     * Reports muted when there is no video session object, so a missing session counts as video
     * off.
     */
    public boolean isVideoMuted () {
        ConfMgr confMgr = ConfMgr.getInstance();
        VideoSessionMgr videoMgr = confMgr.getVideoObj();
        if (videoMgr == null) {
            return true;
        }
        return !videoMgr.isVideoStarted();
    }

    @Override
    public void muteVideo(boolean on) {
        super.muteVideo(on);
    }


    @Override
    protected void onMyAudioTypeChanged() {

    }

    @Override
    protected void onMyAudioSourceTypeChanged() {

    }

    @Override
    protected void onMyRaiseLowerHandStatusChanged(boolean isRaiseHand) {

    }


    @Override
    public boolean canSwitchAudioSource() {
        return super.canSwitchAudioSource();
    }


    public int getCurrentAudioSourceType() {
        ConfUI confUI = ConfUI.getInstance();
        return confUI.getCurrentAudioSourceType() ;
    }

    @Override
    public void switchAudioSource() {
        super.switchAudioSource();
    }



    /**
     * Chat is allowed only when a conference context exists and its chat-off flag is clear.
     */
    public boolean isAllowToChat() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        return (confContext != null) && !confContext.isChatOff() ;
    }
    /**
     * Large layouts embed the chat as a fragment, and other layouts open it as a separate
     * activity, both with session id 0.
     */
    public void showChatsView() {
        if (UIMgr.isLargeMode(this)) {
            long sessionId = 0;
            ConfChatFragment.showAsFragment(
                    getSupportFragmentManager(), sessionId);
        } else {
            long sessionId = 0;
            ConfChatFragment.showAsActivity(this,
                    0, sessionId);
        }
    }


    /**
     * Checks the current state first, so the raise command is sent only while the hand is down and
     * repeated calls do nothing.
     */
    public void raiseHand(){
        CmmUser myself = ConfMgr.getInstance()
                .getMyself();
        if(myself!=null && !myself.getRaiseHandState()){
            // user command 31: raise hand
            ConfMgr.getInstance().handleUserCmd(31, myself.getNodeId());
        }
    }

    /**
     * Sends the lower command only while the hand is up.
     */
    public void lowerHand(){
        CmmUser myself = ConfMgr.getInstance()
                .getMyself();
        if(myself!=null && myself.getRaiseHandState()){
            // user command 32: lower hand
            ConfMgr.getInstance().handleUserCmd(32, myself.getNodeId());
        }
    }

    /**
     * With no local user yet, the hand reads as not raised.
     */
    public boolean isRaisedHand(){
        CmmUser myself = ConfMgr.getInstance()
                .getMyself();
        return myself==null?false:myself.getRaiseHandState();
    }
}
