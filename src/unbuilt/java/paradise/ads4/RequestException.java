package paradise.ads4;

public final class RequestException extends Exception {

    /** Создаёт исключение с null в качестве его сообщения об ошибке. */
    public RequestException() {
        super();
    }

    /**
     * Конструктор с параметрами
     *
     * @param cause Cause.
     */
    public RequestException(Throwable cause) {
        super(cause);
    }
}
