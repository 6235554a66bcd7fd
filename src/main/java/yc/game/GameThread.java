/*
 * Repeatedly calls CGame.runStep until CGame.progress reaches 100, printing any exception and
 * continuing.
 */
package yc.game;

final class GameThread extends Thread{

	//循环执行，直到进度达到100
	public final void run(){
	    while(CGame.progress < 100){
	    	try {
	    		CGame.runStep(); 
	    	}
	        catch(Exception myException){
	        	myException.printStackTrace();
	        }
	    }
	}
}
