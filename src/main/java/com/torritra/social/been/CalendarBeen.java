package com.torritra.social.been;

/**
 * CalendarBeen class.
 */
public class CalendarBeen {

	/** The strdate. */
	private String strdate;
	
	/** The str year. */
	private String strYear;
	
	/** The str month. */
	private String strMonth;
	
	/** The str color. */
	private String strColor;

	/** The month in intiger. */
	private int monthInIntiger;

	/** The is selected. */
	private boolean isSelected;

	/**
	 * Constructor.
	 */
	public CalendarBeen() {
		// Every new entry starts unselected; only setSelected changes this.
		isSelected = false;
	}

	/**
	 * Gets the month in intiger.
	 *
	 * @return the month in intiger
	 */
	public int getMonthInIntiger() {
		return monthInIntiger;
	}

	/**
	 * Sets the month in intiger.
	 *
	 * @param monthInIntiger the new month in intiger
	 */
	public void setMonthInIntiger(int monthInIntiger) {
		// No range is checked, so any int is stored and returned as given.
		this.monthInIntiger = monthInIntiger;
	}

	/**
	 * Gets the str color.
	 *
	 * @return the str color
	 */
	public String getStrColor() {
		return strColor;
	}

	/**
	 * Sets the str color.
	 *
	 * @param strColor the new str color
	 */
	public void setStrColor(String strColor) {
		// The colour is kept as plain text and is never parsed or validated here.
		this.strColor = strColor;
	}

	/**
	 * Gets the str month.
	 *
	 * @return the str month
	 */
	public String getStrMonth() {
		return strMonth;
	}

	/**
	 * Sets the str month.
	 *
	 * @param strMonth the new str month
	 */
	public void setStrMonth(String strMonth) {
		this.strMonth = strMonth;
	}

	/**
	 * Gets the strdate.
	 *
	 * @return the strdate
	 */
	public String getStrdate() {
		return strdate;
	}

	/**
	 * Sets the strdate.
	 *
	 * @param strdate the new strdate
	 */
	public void setStrdate(String strdate) {
		// Date, month and year are separate strings. Nothing here keeps them consistent with each
		// other or with monthInIntiger.
		this.strdate = strdate;
	}

	/**
	 * Gets the str year.
	 *
	 * @return the str year
	 */
	public String getStrYear() {
		return strYear;
	}

	/**
	 * Sets the str year.
	 *
	 * @param strYear the new str year
	 */
	public void setStrYear(String strYear) {
		this.strYear = strYear;
	}

	/**
	 * Checks if is selected.
	 *
	 * @return true, if is selected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Sets the selected.
	 *
	 * @param isSelected the new selected
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
