/*
 * Model for one review comment, extending CommonResult, whose getters and setters come from
 * Lombok's @Data and are used by the JSON mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@JsonObject
@Data
public class Comment extends CommonResult {

    //reviewCommentId
    @JsonField(name = "reviewCommentId") Long id;
    //memberId
    @JsonField Long memberId;
    //profileImage
    @JsonField String profileImage;
    //nickname
    @JsonField String nickname;
    //elapseTime
    @JsonField(name = "elapseTime") long elapseTimePerSec;
    //comment
    @JsonField(name = "comment") String content;
    //countOfChildReviewComment
    @JsonField(name = "countOfChildReviewComment") int commentCountPerComment;

    /**
     * The mapper's parse calls this once all keys are set. An empty or null profileImage is left
     * alone, and otherwise "320" is appended with no separator, so "p" becomes "p320".
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        if (!TextUtils.isEmpty(profileImage)) {
            // request the 320px image size
            profileImage = profileImage + "320";
        }
    }

    /**
     * Copies into the argument: this object's seven Comment fields overwrite those of other, and
     * fields inherited from CommonResult are not copied.
     */
    public void clone(Comment other){
        other.id = this.id;
        other.memberId = this.memberId;
        other.profileImage = this.profileImage;
        other.nickname = this.nickname;
        other.elapseTimePerSec = this.elapseTimePerSec;
        other.content = this.content;
        other.commentCountPerComment = this.commentCountPerComment;
    }

}
