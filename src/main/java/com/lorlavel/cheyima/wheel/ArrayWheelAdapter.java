/*
 * Wraps a string array for WheelView, the count being its length; getItem returns null outside 0
 * to length−1, and indexOf skips null items and returns the first match when items repeat.
 */
package com.lorlavel.cheyima.wheel;

/**
 * Wheel items taken from an array of strings.
 */
public class ArrayWheelAdapter {

	private String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index];
		}
		return null;
	}

	/**
	 * @return the index of the item equal to the text, or -1
	 */
	public int indexOf(String text) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].equals(text)) {
				return i;
			}
		}
		return -1;
	}
}
