/*
 * Holds a member's profile as getter/setter properties that fastjson writes as one flat JSON
 * object. Unlike the event classes in this package, it has neither commData nor event_time, so its
 * JSON carries no device data or time. Five properties (nickNameStatus, sex, age, height and
 * photoCount) are ints and the rest are strings, which changes how an unset value appears in the
 * JSON.
 */
package huan.mianyan.BI;

import com.alibaba.fastjson.JSON;

/**
 * A member's profile data (用户基本信息).
 */
public class UserInfo {

	/**
	 * memberID is a String here, while InfoBean, BrowsingHistory and Favorites hold memberId as an
	 * int; fastjson takes the key memberID from getMemberID, so the two spellings differ in the
	 * JSON too.
	 */
	private String memberID;
	private String nickName;
	/**
	 * The int properties are never null; left unset, they hold 0 and fastjson writes 0, so an
	 * unset age looks the same as an age of 0 in the JSON.
	 */
	private int nickNameStatus;
	private int sex;
	private int age;
	private int height;
	/**
	 * String properties left unset stay null and, under fastjson's default settings, are left out
	 * of the JSON.
	 */
	private String photoId;
	private String photoPath;
	private int photoCount;
	private String workCity;
	private String hometown;
	private String education;
	private String salary;
	private String occupation;
	private String marry;
	private String constellation;
	private String animals;
	private String house;
	private String buycar;
	/**
	 * boby and excrcise are the names the getters give, so they are also the JSON keys; renaming
	 * the field or getter changes the key the receiver sees.
	 */
	private String boby;
	private String children;
	private String wantChildren;
	private String drink;
	private String smoke;
	private String excrcise;
	private String likeSport;
	private String hobby;
	/**
	 * fastjson escapes quotes and newlines inside this text, so a multi-line introduction still
	 * gives one JSON line if the record is saved through BIUpdate.saveBIData.
	 */
	private String introduceContent;

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getNickNameStatus() {
		return nickNameStatus;
	}

	public void setNickNameStatus(int nickNameStatus) {
		this.nickNameStatus = nickNameStatus;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	public String getWorkCity() {
		return workCity;
	}

	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getAnimals() {
		return animals;
	}

	public void setAnimals(String animals) {
		this.animals = animals;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public String getBuycar() {
		return buycar;
	}

	public void setBuycar(String buycar) {
		this.buycar = buycar;
	}

	public String getBoby() {
		return boby;
	}

	public void setBoby(String boby) {
		this.boby = boby;
	}

	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public String getWantChildren() {
		return wantChildren;
	}

	public void setWantChildren(String wantChildren) {
		this.wantChildren = wantChildren;
	}

	public String getDrink() {
		return drink;
	}

	public void setDrink(String drink) {
		this.drink = drink;
	}

	public String getSmoke() {
		return smoke;
	}

	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}

	public String getExcrcise() {
		return excrcise;
	}

	public void setExcrcise(String excrcise) {
		this.excrcise = excrcise;
	}

	public String getLikeSport() {
		return likeSport;
	}

	public void setLikeSport(String likeSport) {
		this.likeSport = likeSport;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getIntroduceContent() {
		return introduceContent;
	}

	public void setIntroduceContent(String introduceContent) {
		this.introduceContent = introduceContent;
	}

	/**
	 * The record as JSON; property names follow the getters, e.g. getEvent_time gives event_time.
	 */
	public String toString() {
		return JSON.toJSONString(this);
	}
}
