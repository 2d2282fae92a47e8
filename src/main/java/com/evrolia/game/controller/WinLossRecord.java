package com.evrolia.game.controller;

public class WinLossRecord{
	public int first, second, third;
}
