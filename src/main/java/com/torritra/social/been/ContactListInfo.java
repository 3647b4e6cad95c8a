package com.torritra.social.been;

/**
 * Contacts sort by name using case-sensitive String ordering, so uppercase names sort before
 * lowercase ones.
 */
public class ContactListInfo implements Comparable<ContactListInfo>{
	
	private String txtContactName;
	private String txtContactNumber;
	
	// false when not selected for adding
	private boolean isSelected;
	
	/**
	 * Gets the txt contact name.
	 *
	 * @return the txt contact name
	 */
	public String getTxtContactName() {
		return txtContactName;
	}
	
	/**
	 * Sets the txt contact name.
	 *
	 * @param txtContactName the new txt contact name
	 */
	public void setTxtContactName(String txtContactName) {
		this.txtContactName = txtContactName;
	}
	
	/**
	 * Gets the txt contact number.
	 *
	 * @return the txt contact number
	 */
	public String getTxtContactNumber() {
		return txtContactNumber;
	}
	
	/**
	 * Sets the text contact number.
	 *
	 * @param txtContactNumber the new text contact number
	 */
	public void setTxtContactNumber(String txtContactNumber) {
		this.txtContactNumber = txtContactNumber;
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

	@Override
	public int compareTo(ContactListInfo another) {
		// Throws NullPointerException if either name is null, so names must be set before sorting.
		return txtContactName.compareTo(another.txtContactName);
	}
	
	
	

}
