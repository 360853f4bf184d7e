/*
 * Keeps a fixed reference to the MainFragment given at construction.
 */
package com.lorlavel.cheyima.fragment;

class FragmentRef
{
	final MainFragment owner;

	FragmentRef(MainFragment owner)
	{
		this.owner = owner;
	}
}
