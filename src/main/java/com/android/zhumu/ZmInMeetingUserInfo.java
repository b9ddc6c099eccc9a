/*
 * Mutable holder for one meeting participant: id, name, avatar path, email, host, co-host and
 * silent-mode flags, raised-hand state, and nested video and audio status objects.
 * ZmInMeetingServiceImpl fills a new instance for each lookup. Nothing here reads from the SDK, so
 * an instance keeps the values it was given until a setter changes them.
 */
package com.android.zhumu;

public class ZmInMeetingUserInfo {
    
    /**
     * Values meant for AudioStatus.audioType; nothing here checks a stored type against them, and
     * an unset type reads 0, the same as Audio_Type_VoIP.
     */
    public static final int Audio_Type_VoIP = 0;
    public static final int Audio_Type_Telephony = 1;
    public static final int Audio_Type_None = 2;
    
    private long userId;
    
    private String userName;
    
    private String avatarPath;
    
    private boolean inSilentMode;
    
    private boolean isHost;
    
    private boolean isCoHost;
    
    private String email;
    
    private boolean isRaisedHand;
    
    /**
     * Created with the object, so getVideoStatus and getAudioStatus return non-null unless a
     * setter passes null; the converter writes through these.
     */
    private VideoStatus videoStatus = new VideoStatus();
    
    private AudioStatus audioStatus = new AudioStatus();
    
    /**
     * An inner, non-static class, so each instance belongs to an enclosing ZmInMeetingUserInfo and
     * outside code must create one as info.new VideoStatus(); all flags start false.
     */
    public class VideoStatus {
        
        private boolean isSending;
        
        private boolean isReceiving;
        
        private boolean isSource;
        
        public boolean isSending() {
            return isSending;
        }
        
        public void setSending(boolean isSending) {
            this.isSending = isSending;
        }
        
        public boolean isReceiving() {
            return isReceiving;
        }
        
        public void setReceiving(boolean isReceiving) {
            this.isReceiving = isReceiving;
        }
        
        public boolean isSource() {
            return isSource;
        }
        
        public void setSource(boolean isSource) {
            this.isSource = isSource;
        }
        
    }
    
    /**
     * Also an inner class; audioType is a long, so the int type constants widen when stored, and
     * it starts at 0.
     */
    public class AudioStatus {
        
        private boolean isMuted;
        
        private boolean isTalking;
        
        private long audioType;
        
        public boolean isMuted() {
            return isMuted;
        }
        
        public void setMuted(boolean isMuted) {
            this.isMuted = isMuted;
        }
        
        public boolean isTalking() {
            return isTalking;
        }
        
        public void setTalking(boolean isTalking) {
            this.isTalking = isTalking;
        }
        
        public long getAudioType() {
            return audioType;
        }
        
        public void setAudioType(long audioType) {
            this.audioType = audioType;
        }
    }
    
    public long getUserId() {
        return userId;
    }
    
    public void setUserId(long userId) {
        this.userId = userId;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    /**
     * Paired with isRaisedHand below despite the different name.
     */
    public void setRaisedHandState(boolean isRaiseHand) {
        this.isRaisedHand = isRaiseHand;
    }
    
    public boolean isRaisedHand() {
        return this.isRaisedHand;
    }
    
    public String getAvatarPath() {
        return avatarPath;
    }
    
    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
    
    public boolean isInSilentMode() {
        return inSilentMode;
    }
    
    public void setInSilentMode(boolean inSilentMode) {
        this.inSilentMode = inSilentMode;
    }
    
    public boolean isHost() {
        return isHost;
    }
    
    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }
    
    public boolean isCoHost() {
        return isCoHost;
    }
    
    public void setCoHost(boolean isCoHost) {
        this.isCoHost = isCoHost;
    }
    
    /**
     * Replaces the held object outright; passing null makes getVideoStatus return null.
     */
    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }
    
    public VideoStatus getVideoStatus() {
        return this.videoStatus;
    }
    
    /**
     * Replaces the held object outright; passing null makes getAudioStatus return null.
     */
    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }
    
    public AudioStatus getAudioStatus() {
        return this.audioStatus;
    }
    
}
