/*
 * Holds five public int slots and has no behaviour of its own.
 */
package yc.game;

final class ValueSet{
	
	public int first;
	
	public int second;
	
	public int third;
	
	public int fourth;
	
	public int fifth;


}
