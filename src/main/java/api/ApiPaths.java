/*
 * Relative server paths for the points confirm-code, exchange, confirm-exchange and task-report
 * calls.
 */
package api;

public class ApiPaths {
    public static final String CONFIRM_CODE = "/api/ex/v3/points/confirmCode";
    public static final String EXCHANGE_GOODS = "/api/ex/v3/points/exchange";
    public static final String CONFIRM_EXCHANGE = "/api/ex/v3/points/confirmExchange";
    public static final String REPORT_TASK = "/api/ex/v3/task/report";
}
