// Stand-in for the sign-in service: executing a token login keeps the token as the signed-in session.
package signin;

public final class TokenLoader {
    public volatile String session;

    public Login load(String token) {
        return new Login(token);
    }

    public final class Login {
        private final String token;

        Login(String token) {
            this.token = token;
        }

        public void execute() {
            session = token;
        }
    }
}
