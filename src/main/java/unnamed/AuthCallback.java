package unnamed;

/**
 * A ViewContract for callers that want the outcome of an authorisation rather than view updates:
 * a result is a success, a message is a failure; onCancel is for a flow the user left.
 */
public class AuthCallback implements ViewContract {

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
        onFailure(message);
    }

    @Override
    public void showResult(AuthResult result) {
        onSuccess(result);
    }

    public void onSuccess(AuthResult authResult) {
    }

    public void onFailure(String errorInfo) {
    }

    public void onCancel() {
    }
}
