package fenvedex.tools.weihnachten2013.helpers;

/**
 * The outcome of an in-app billing operation: a response code and a message explaining it.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public String getMessage() { return mMessage; }
}
