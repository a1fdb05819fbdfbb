/*
 * Models one payment transaction as Gson maps it from JSON, through @SerializedName keys. It has
 * no logic: the fields are plain values with matching getters and setters. Every numeric field is
 * a boxed Integer rather than an int, so a key missing from the JSON stays null instead of
 * becoming 0. Assigning any of these getters to an int unboxes the value and throws a
 * NullPointerException in that case. Timestamps and status text are kept as raw strings. The class
 * does not implement Serializable, unlike TestResultBean.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionHistoryBean {

    /**
     * Gson matches on the annotation value, not the Java field name. Renaming a field is harmless,
     * but changing a key string breaks the mapping silently and leaves that field null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("product_type")
    @Expose
    private Integer productType;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    /**
     * The key is spelled "transtion_id" and must stay exactly as the JSON sends it. A correctly
     * spelled key would never match, and transtionId would always be null.
     */
    @SerializedName("transtion_id")
    @Expose
    private String transtionId;
    /**
     * A free-form string, not an enum, so comparisons must use the exact text the JSON sends.
     */
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    /**
     * Amount, regular price and discount percentage are stored separately, and nothing here
     * computes or checks one from the others. For example, regularPrice 500 with
     * discountPercentage 20 does not force amount to be 400.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("regular_price")
    @Expose
    private Integer regularPrice;
    @SerializedName("discount_percentage")
    @Expose
    private Integer discountPercentage;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Like "offer_discription" below, this key keeps the JSON's spelling and must not be corrected
     * in the annotation.
     */
    @SerializedName("discription")
    @Expose
    private String discription;
    @SerializedName("offer_discription")
    @Expose
    private String offerDiscription;
    @SerializedName("sdays")
    @Expose
    private Integer sdays;
    @SerializedName("scost")
    @Expose
    private Integer scost;
    /**
     * This, is_refund and status arrive as integers whose meaning is decided outside this class.
     * Each may be null, so compare with Integer.valueOf(...).equals or check for null first.
     */
    @SerializedName("is_enquire")
    @Expose
    private Integer isEnquire;
    @SerializedName("is_refund")
    @Expose
    private Integer isRefund;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Left as an unparsed string, so any date formatting or ordering by time must parse it first.
     * Ordering by the raw text is only correct if the format sorts that way.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getProductType() {
        return productType;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getTranstionId() {
        return transtionId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getRegularPrice() {
        return regularPrice;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscription() {
        return discription;
    }

    public String getOfferDiscription() {
        return offerDiscription;
    }

    public Integer getSdays() {
        return sdays;
    }

    public Integer getScost() {
        return scost;
    }

    public Integer getIsEnquire() {
        return isEnquire;
    }

    public Integer getIsRefund() {
        return isRefund;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setTranstionId(String transtionId) {
        this.transtionId = transtionId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setRegularPrice(Integer regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setOfferDiscription(String offerDiscription) {
        this.offerDiscription = offerDiscription;
    }

    public void setSdays(Integer sdays) {
        this.sdays = sdays;
    }

    public void setScost(Integer scost) {
        this.scost = scost;
    }

    public void setIsEnquire(Integer isEnquire) {
        this.isEnquire = isEnquire;
    }

    public void setIsRefund(Integer isRefund) {
        this.isRefund = isRefund;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
