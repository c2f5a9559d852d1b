/*
 * Callback that a grid's adapter calls with the tapped cell's adapter position.
 */
package com.bririvio.vampirewallpapers;

/** Told which grid cell was tapped, by its adapter position. */
public interface ItemClickListener {
    void onItemClick(int position);
}
