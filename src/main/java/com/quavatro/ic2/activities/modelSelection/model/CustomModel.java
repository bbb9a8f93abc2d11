/*
 * Holds one model record as Gson reads it from JSON, with each field tied to a snake_case key by
 * @SerializedName and a plain getter and setter per field. Boxed types and Object let any key be
 * absent or null instead of taking a primitive default. CustomModelAdapter reads the id, title and
 * quavatro unique id and copies them into a PublicModel.Datum on a tap. Serializable lets a whole
 * record travel in an Intent extra or a Bundle.
 */
package com.quavatro.ic2.activities.modelSelection.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomModel implements Serializable {

    /**
     * Boxed Integer: a missing id stays null, and the adapter copies it as is into a Datum.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("dataset_type")
    @Expose
    private String datasetType;
    /**
     * The adapter compares this title with Utils.selectedModel to mark the selected row, and
     * copies it into the Datum on a tap.
     */
    @SerializedName("model_title")
    @Expose
    private String modelTitle;
    @SerializedName("train_status")
    @Expose
    private Integer trainStatus;
    @SerializedName("train_status_description")
    @Expose
    private String trainStatusDescription;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;
    @SerializedName("model_description")
    @Expose
    private String modelDescription;
    @SerializedName("model_type")
    @Expose
    private String modelType;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    @SerializedName("train_dataset_url")
    @Expose
    private String trainDatasetUrl;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null.
     */
    @SerializedName("instance_id_assigned")
    @Expose
    private Object instanceIdAssigned;
    @SerializedName("network")
    @Expose
    private String network;
    @SerializedName("train_steps")
    @Expose
    private Integer trainSteps;
    @SerializedName("instance_status")
    @Expose
    private Integer instanceStatus;
    /**
     * Also typed Object and read the same way; a JSON 1 arrives as the Double 1.0, not as an
     * Integer or a Boolean.
     */
    @SerializedName("is_active")
    @Expose
    private Object isActive;
    @SerializedName("image_classification_model_id")
    @Expose
    private Integer imageClassificationModelId;
    /**
     * Boolean fields stay null when their key is absent, so unboxing a getter result into a
     * primitive boolean throws for such a record.
     */
    @SerializedName("deep_detect")
    @Expose
    private Boolean deepDetect;
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;
    @SerializedName("segmentation")
    @Expose
    private Boolean segmentation;
    @SerializedName("is_retrain_enable")
    @Expose
    private Boolean isRetrainEnable;
    /**
     * The JSON key public is a Java keyword, so the field carries an underscore and its accessors
     * are getPublic and setPublic.
     */
    @SerializedName("public")
    @Expose
    private Boolean _public;
    /**
     * A Double keeps fractional JSON numbers, and the field is null when the key is missing.
     */
    @SerializedName("threshold")
    @Expose
    private Double threshold;
    @SerializedName("perception_mode")
    @Expose
    private String perceptionMode;
    @SerializedName("is_face_model")
    @Expose
    private Boolean isFaceModel;
    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage;
    @SerializedName("quavatro_version")
    @Expose
    private Integer quavatroVersion;
    @SerializedName("unknown_object")
    @Expose
    private Boolean unknownObject;
    @SerializedName("segmentation_type")
    @Expose
    private String segmentationType;
    /**
     * Copied into the Datum together with id and title when a row is tapped.
     */
    @SerializedName("quavatro_unique_id")
    @Expose
    private String quavatroUniqueId;

    /**
     * Returns the boxed value, which may be null; comparing two ids needs equals rather than ==,
     * since Integer identity holds only for small cached values.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDatasetType() {
        return datasetType;
    }

    public void setDatasetType(String datasetType) {
        this.datasetType = datasetType;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public Integer getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(Integer trainStatus) {
        this.trainStatus = trainStatus;
    }

    public String getTrainStatusDescription() {
        return trainStatusDescription;
    }

    public void setTrainStatusDescription(String trainStatusDescription) {
        this.trainStatusDescription = trainStatusDescription;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTrainDatasetUrl() {
        return trainDatasetUrl;
    }

    public void setTrainDatasetUrl(String trainDatasetUrl) {
        this.trainDatasetUrl = trainDatasetUrl;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Callers must check the runtime type before casting, because the JSON decides which type
     * arrives.
     */
    public Object getInstanceIdAssigned() {
        return instanceIdAssigned;
    }

    public void setInstanceIdAssigned(Object instanceIdAssigned) {
        this.instanceIdAssigned = instanceIdAssigned;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public Integer getTrainSteps() {
        return trainSteps;
    }

    public void setTrainSteps(Integer trainSteps) {
        this.trainSteps = trainSteps;
    }

    public Integer getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(Integer instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public Object getIsActive() {
        return isActive;
    }

    public void setIsActive(Object isActive) {
        this.isActive = isActive;
    }

    public Integer getImageClassificationModelId() {
        return imageClassificationModelId;
    }

    public void setImageClassificationModelId(Integer imageClassificationModelId) {
        this.imageClassificationModelId = imageClassificationModelId;
    }

    public Boolean getDeepDetect() {
        return deepDetect;
    }

    public void setDeepDetect(Boolean deepDetect) {
        this.deepDetect = deepDetect;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getSegmentation() {
        return segmentation;
    }

    public void setSegmentation(Boolean segmentation) {
        this.segmentation = segmentation;
    }

    public Boolean getIsRetrainEnable() {
        return isRetrainEnable;
    }

    public void setIsRetrainEnable(Boolean isRetrainEnable) {
        this.isRetrainEnable = isRetrainEnable;
    }

    /**
     * Named after the JSON key instead of an "is" form; Gson reads and writes the field directly,
     * not these accessors.
     */
    public Boolean getPublic() {
        return _public;
    }

    public void setPublic(Boolean _public) {
        this._public = _public;
    }

    public Double getThreshold() {
        return threshold;
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public String getPerceptionMode() {
        return perceptionMode;
    }

    public void setPerceptionMode(String perceptionMode) {
        this.perceptionMode = perceptionMode;
    }

    public Boolean getIsFaceModel() {
        return isFaceModel;
    }

    public void setIsFaceModel(Boolean isFaceModel) {
        this.isFaceModel = isFaceModel;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public Integer getQuavatroVersion() {
        return quavatroVersion;
    }

    public void setQuavatroVersion(Integer quavatroVersion) {
        this.quavatroVersion = quavatroVersion;
    }

    public Boolean getUnknownObject() {
        return unknownObject;
    }

    public void setUnknownObject(Boolean unknownObject) {
        this.unknownObject = unknownObject;
    }

    public String getSegmentationType() {
        return segmentationType;
    }

    public void setSegmentationType(String segmentationType) {
        this.segmentationType = segmentationType;
    }

    public String getQuavatroUniqueId() {
        return quavatroUniqueId;
    }

    /**
     * Stores the value without any check, so null or any string is accepted.
     */
    public void setQuavatroUniqueId(String quavatroUniqueId) {
        this.quavatroUniqueId = quavatroUniqueId;
    }

}
