/*
 * Holds a review being written and carries it between Android components as a Parcelable.
 * writeToParcel and readToParcel must handle the same fields in the same order, since a Parcel
 * stores values by position rather than by name. CREATOR and the Parcel constructor both route
 * through readToParcel. Booleans travel as "Y"/"N" strings, and the nullable recommend flag uses
 * an empty string for null. The Long setters turn a null id into 0, so an absent id is stored as
 * 0.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates getters, setters and toString. Where a setter below already has the same name,
 * Lombok keeps the hand-written one.
 */
@Getter
@Setter
@ToString
public class ReviewSubmission implements Parcelable {

	//리뷰 타입
	private ApiEnums.ReviewType reviewType = ApiEnums.ReviewType.OPEN;

	//카테고리 아이디
	private long categoryId;

	//카테고리 명
	private String categoryName;

	//카테고리 활성화 여부
	private boolean categoryEnabled = true;

	//제품 아이디
	private long productId;

	//제품 명
	private String productName;

	//제품 활성화 여부
	private boolean productEnabled = true;

	//브랜드 아이디
	private long brandId;

	//브랜드 명
	private String brandName;

	//브랜드 활성화 여부
	private boolean brandEnabled = true;

	//캠페인 아이디
	private long campaignId;

	//캠페인 응모 아이디
	private long campaignApplyId;

	//판매 아이디
	private long salesId;

	//상품접수 아이디
	private long zeOrderDetailId;

	//기본 태그 목록
	private String baseTag;

	private String tag;

	private String content;

	//좋은리뷰
	private Boolean recommend;

	//사용자 평가
	private ArrayList<EvaluationItem> evaluations;

	//이미지
	private ArrayList<Image> images;

	//링크
	private String linkUrl;

	//공유 설정
	private ApiEnums.SnsCode snsCode;

	/**
	 * Builds an empty submission for new input; fields keep their declared defaults, e.g.
	 * reviewType OPEN and the three enabled flags true.
	 */
	public ReviewSubmission() {

	}

	public ReviewSubmission(Parcel in) {
		readToParcel(in);
	}

	/**
	 * Takes a boxed id so that a null from callers becomes 0; e.g. setCategoryId(null) leaves
	 * categoryId at 0.
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId == null ? 0L : categoryId;
	}

	public void setProductId(Long productId) {
		this.productId = productId == null ? 0L : productId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId == null ? 0L : brandId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId == null ? 0L : campaignId;
	}

	public void setCampaignApplyId(Long campaignApplyId) {
		this.campaignApplyId = campaignApplyId == null ? 0L : campaignApplyId;
	}

	public void setSalesId(Long salesId) {
		this.salesId = salesId == null ? 0L : salesId;
	}

	public void setZeOrderDetailId(Long zeOrderDetailId) {
		this.zeOrderDetailId = zeOrderDetailId == null ? 0L : zeOrderDetailId;
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Reordering either side shifts
	 * every later value onto the wrong field.
	 */
	public void readToParcel(Parcel in) {
		this.categoryId = in.readLong();
		this.categoryName = in.readString();
		// Any string other than "Y" reads as false.
		this.categoryEnabled = in.readString().equals("Y");
		this.reviewType = ApiEnums.ReviewType.getEnum(in.readString());
		this.productId = in.readLong();
		this.productName = in.readString();
		this.productEnabled = in.readString().equals("Y");
		this.brandId = in.readLong();
		this.brandName = in.readString();
		this.brandEnabled = in.readString().equals("Y");
		this.campaignId = in.readLong();
		this.campaignApplyId = in.readLong();
		this.salesId = in.readLong();
		this.zeOrderDetailId = in.readLong();
		this.baseTag = in.readString();
		this.tag = in.readString();
		this.content = in.readString();
		String tempRecommend = in.readString();
		// An empty string marks a null recommend; otherwise "Y" gives true and anything else gives
		// false.
		this.recommend = tempRecommend.isEmpty() ? null : tempRecommend.equals("Y");
		// Fresh lists are created here because readTypedList fills the list passed to it.
		this.evaluations = new ArrayList<>();
		in.readTypedList(this.evaluations, EvaluationItem.CREATOR);
		this.images = new ArrayList<>();
		in.readTypedList(this.images, Image.CREATOR);
		this.linkUrl = in.readString();
		String tempSnsCode = in.readString();
		// A missing string is passed to getEnum as empty text.
		this.snsCode = ApiEnums.SnsCode.getEnum(tempSnsCode == null ? "" : tempSnsCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(this.categoryId);
		parcel.writeString(this.categoryName);
		parcel.writeString(this.categoryEnabled ? "Y" : "N");
		// A null reviewType is written as an empty string so the reader still finds a string at
		// this position.
		parcel.writeString(this.reviewType != null ? this.reviewType.toString() : "");
		parcel.writeLong(this.productId);
		parcel.writeString(this.productName);
		parcel.writeString(this.productEnabled ? "Y" : "N");
		parcel.writeLong(this.brandId);
		parcel.writeString(this.brandName);
		parcel.writeString(this.brandEnabled ? "Y" : "N");
		parcel.writeLong(this.campaignId);
		parcel.writeLong(this.campaignApplyId);
		parcel.writeLong(this.salesId);
		parcel.writeLong(this.zeOrderDetailId);
		parcel.writeString(this.baseTag);
		parcel.writeString(this.tag);
		parcel.writeString(this.content);
		// Encodes the three states: null as "", true as "Y", false as "N".
		parcel.writeString(this.recommend == null ? "" : this.recommend ? "Y" : "N");
		parcel.writeTypedList(this.evaluations);
		parcel.writeTypedList(this.images);
		parcel.writeString(this.linkUrl);
		parcel.writeString(this.snsCode != null ? this.snsCode.toString() : "");
	}
	public static final Parcelable.Creator<ReviewSubmission> CREATOR = new Parcelable.Creator<ReviewSubmission>() {
		@Override
		public ReviewSubmission createFromParcel(Parcel in) {
			return new ReviewSubmission(in);
		}

		@Override
		public ReviewSubmission[] newArray(int i) {
			return new ReviewSubmission[i];
		}
	};
}
