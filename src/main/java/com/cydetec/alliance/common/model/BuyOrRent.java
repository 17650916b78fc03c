/*
 * Integer codes 1 to 4 for buy, rent, new house and apartment.
 */
package com.cydetec.alliance.common.model;

public interface BuyOrRent {
    int BUY = 1;
    int RENT = 2;
    int NEW_HOUSE = 3;
	int APARTMENT = 4;
}
