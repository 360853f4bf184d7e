/*
 * Plain data holder for one row of the letter-sorted lists, used for both cities and car brands.
 * Every field is a string, coordinates included, and nothing is validated.
 */
package com.lorlavel.cheyima.sortlist;

/**
 * 按首字母分组排序的列表项（城市、品牌）
 */
public class BrandGroup {
	/**
	 * Display text; when a city is picked, ItemClickListener strips every ❤ from it before saving
	 * it as the city name.
	 */
	private String title;
	private String areaId;
	/**
	 * Kept as text and copied unchanged into the application settings when a city is picked.
	 */
	private String lat;
	private String lng;
	private String letter;
	private String name;
	private String id;
	private String imagePath;
	private String smallImagePath;
	private String logoId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getSmallImagePath() {
		return smallImagePath;
	}

	public void setSmallImagePath(String smallImagePath) {
		this.smallImagePath = smallImagePath;
	}

	public String getLogoId() {
		return logoId;
	}

	public void setLogoId(String logoId) {
		this.logoId = logoId;
	}
}
