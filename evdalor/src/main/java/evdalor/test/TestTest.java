/*
 * Holds a fixed message and returns it from toString.
 */
package evdalor.test;

public class TestTest {
	String test = "subPackage : test ok...";

	@Override
	public String toString(){ 
		return test;
	}
	
}
