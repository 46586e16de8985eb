/*
 * Entry for one member with id, name, nickname, image link and follow flag; after LoganSquare
 * parses an entry, OnParseComplete appends a fixed suffix to the image link.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class FindFriendItem {

    /**
     * 회원 id
     */
    @JsonField(name = "id")
    Long memberId;

    /**
     * 이름
     */
    @JsonField
    String name;

    /**
     * 닉네임
     */
    @JsonField
    String nickname;

    /**
     * 프로필 이미지 링크
     */
    @JsonField
    String imageUrl;

    /**
     * 팔로잉 여부
     */
    @JsonField
    boolean follow;

    /**
     * 파싱 후 이미지 주소 변환 로직
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        // Null or empty links are left as they are; a link "abc" becomes "abc320".
        if(imageUrl != null && !imageUrl.isEmpty())
            imageUrl += "320";
    }

    /**
     * Copies this item's fields into target, not the other way round; the Long and the Strings are
     * shared, not duplicated.
     */
    public void clone(FindFriendItem target) {
        target.setMemberId(memberId);
        target.setName(name);
        target.setNickname(nickname);
        target.setImageUrl(imageUrl);
        target.setFollow(follow);
    }
}
