package fenvedex.tools.weihnachten2013.helpers;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception {
	/**
	 * Never null once constructed: every constructor ends in the two-argument one, which
	 * dereferences r.
	 */
	IabResult mResult;

	public IabException(IabResult r) {
		this(r, null);
	}
	
	
	/**
	 * Public constructor taking response code and message 
	 * @param response response code
	 * @param message Message explaining more
	 */
	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}
	
	public IabException(IabResult r, Exception cause) {
		// The message comes from the result, so r must not be null. cause may be null.
		super(r.getMessage(), cause);
		mResult = r;
	}
	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IAB Result (error) that this exception signals. */
	public IabResult getResult() { return mResult; }


}
