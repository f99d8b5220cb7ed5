/*
 * Keeps a reference to the application component and adds no state or bindings of its own.
 */
package di;

import entrypoint.ServiceEntryPoint;
import service.ServiceInjector;

public final class ServiceComponent implements ServiceInjector, ServiceEntryPoint, D3.a_2 {

    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
