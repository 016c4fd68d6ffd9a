package medi.webchilli.com.shivamdistributers;

/**
 * Empty class with no fields or methods.
 */
public class ApiCall {
}
