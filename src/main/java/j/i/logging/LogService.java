/*
 * Empty interface implemented by AsyncLogger and used as LoggerRegistry's value type.
 */
package j.i.logging;

public interface LogService {

}
