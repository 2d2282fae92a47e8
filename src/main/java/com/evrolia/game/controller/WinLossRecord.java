/*
 * Mutable holder for a match count with its wins and losses.
 */
package com.evrolia.game.controller;

public class WinLossRecord{
	public int matchesNumber, wins, losses;
}
