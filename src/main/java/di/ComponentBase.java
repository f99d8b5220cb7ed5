/*
 * Abstract base with no members that bundles four interfaces for AppComponent.
 */
package di;

public abstract class ComponentBase implements AppInjector, B3.c_2, B3.h_2, D3.a_2 {
}
