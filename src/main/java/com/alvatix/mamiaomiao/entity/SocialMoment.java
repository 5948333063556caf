/*
 * Holds one social feed post together with the people who liked it and its comments. The outer
 * object carries the post's text, media, share data and display flags. Two nested types each hold
 * one liker or one comment, and the post keeps them in two lists. No method counts, sorts or links
 * these parts, so whatever sets them must keep them in step.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 一条动态，含点赞和评论。 */
public class SocialMoment {
    /**
     * photos is one string rather than a list, and video and snapshot are separate strings; the
     * share fields hold a title and a picture.
     */
    private String id, userId, name, avatar, content, address, photos, pubTime, video, snapshot,
            composeId, shareTitle, sharePicture;
    /**
     * shareType is a bare int whose codes are not defined here. likerCount is held apart from the
     * liker list, so nothing keeps it equal to liker.size(). picWidth and picHeight default to
     * zero, so a ratio taken from them must guard against a zero height: for example, 400 / 0 in
     * int division throws ArithmeticException.
     */
    private int shareType, likerCount, picWidth, picHeight;
    /**
     * These are seven independent flags, each false until set, and none is computed here, so mine,
     * like and top show only what their setters were given.
     */
    private boolean auth, hot, like, mine, official, showRelation, top;
    /**
     * Both lists are stored and returned by reference and stay null until set.
     */
    private List<LikerBean> liker;
    private List<CommentsBean> comments;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhotos() { return photos; }
    public void setPhotos(String photos) { this.photos = photos; }
    public String getPubTime() { return pubTime; }
    public void setPubTime(String pubTime) { this.pubTime = pubTime; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getSnapshot() { return snapshot; }
    public void setSnapshot(String snapshot) { this.snapshot = snapshot; }
    public String getComposeId() { return composeId; }
    public void setComposeId(String composeId) { this.composeId = composeId; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getSharePicture() { return sharePicture; }
    public void setSharePicture(String sharePicture) { this.sharePicture = sharePicture; }
    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public int getLikerCount() { return likerCount; }
    public void setLikerCount(int likerCount) { this.likerCount = likerCount; }
    public int getPicWidth() { return picWidth; }
    public void setPicWidth(int picWidth) { this.picWidth = picWidth; }
    public int getPicHeight() { return picHeight; }
    public void setPicHeight(int picHeight) { this.picHeight = picHeight; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public boolean isHot() { return hot; }
    public void setHot(boolean hot) { this.hot = hot; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isMine() { return mine; }
    public void setMine(boolean mine) { this.mine = mine; }
    public boolean isOfficial() { return official; }
    public void setOfficial(boolean official) { this.official = official; }
    public boolean isShowRelation() { return showRelation; }
    public void setShowRelation(boolean showRelation) { this.showRelation = showRelation; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public List<LikerBean> getLiker() { return liker; }
    public void setLiker(List<LikerBean> liker) { this.liker = liker; }
    public List<CommentsBean> getComments() { return comments; }
    public void setComments(List<CommentsBean> comments) { this.comments = comments; }

    /**
     * One liker: a user id and a display name.
     */
    public static class LikerBean {
        private String userId, name;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * One comment: its id, the writer's id and name, the name it replies to in toName, its text,
     * and a mine flag.
     */
    public static class CommentsBean {
        private String id, userId, name, toName, content;
        /**
         * Like the post's own flag, mine defaults to false and shows only what its setter was
         * given.
         */
        private boolean mine;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getToName() { return toName; }
        public void setToName(String toName) { this.toName = toName; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public boolean isMine() { return mine; }
        public void setMine(boolean mine) { this.mine = mine; }
    }
}
