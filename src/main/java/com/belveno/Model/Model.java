/*
 * Plain data holder for one model entry: a text id and name plus int image and purchase values,
 * each read and written through a getter and setter.
 */
package com.belveno.Model;

public class Model {
	
	/**
	 * Until set, the strings are null and the ints are 0.
	 */
	String AircraftId;
	String AircraftText;
	int FavouriteImage;
	int PurchaseModel;

	public int getPurchaseModel() {
		return PurchaseModel;
	}

	public void setPurchaseModel(int purchaseModel) {
		PurchaseModel = purchaseModel;
	}

	public String getAircraftid() {
		return AircraftId;
	}

	public void setAircraftid(String colModelId) {
		this.AircraftId = colModelId;
	}

	public String getAircraftext() {
		return AircraftText;
	}

	public void setAircraftext(String aircraftext) {
		this.AircraftText = aircraftext;
	}

	public int getFavouriteImage() {
		return FavouriteImage;
	}

	public void setFavouriteImage(int favouriteImage) {
		this.FavouriteImage = favouriteImage;
	}

}
