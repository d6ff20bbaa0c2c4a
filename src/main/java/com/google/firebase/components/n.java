package com.google.firebase.components;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class n extends AbstractComponentContainer {
   private static final Provider<Set<Object>> EMPTY_PROVIDER = EmptySetProvider.of();
   private final Map<Component<?>,Lazy<?>> components = new HashMap<>();
   private final Map<Class<?>,Lazy<?>> lazyInstanceMap = new HashMap<>();
   private final Map<Class<?>,Lazy<Set<?>>> lazySetMap = new HashMap<>();
   private final EventBus eventBus;

   public n(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
      this.eventBus = new EventBus(executor);
      List list = new ArrayList<>();
      // Registers the runtime's own event bus under three interfaces so other components can depend
      // on it like any other.
      list.add(Component.of(this.eventBus, EventBus.class, Subscriber.class, Publisher.class));
      for (ComponentRegistrar registrar : registrars) {
         list.addAll(registrar.getComponents());
      }

      Collections.addAll(list, additionalComponents);
      CycleDetector.detect(list);
      for (Component component : (List<Component>) list) {
         this.components.put(component, new Lazy<>(FactoryProvider.of(this, component)));
      }

      // processInstanceComponents() must run first because it ends with validateDependencies(),
      // which checks dependencies against the map processInstanceComponents() fills.
      processInstanceComponents();
      processSetComponents();
   }

   // Creates the instance of a component through its factory.
   static Object createInstance(n runtime, Component component) {
      // Each call runs the factory again; the Lazy wrapper in the constructor decides how often
      // this happens.
      return component.getFactory().create(new RestrictedComponentContainer(component, runtime));
   }

   // Resolves every provider of a set into an unmodifiable set of instances.
   static Set instancesOf(Set lazies) {
      // A HashSet, so equal instances collapse into one and order is not kept.
      Set values = new HashSet<>();
      for (Lazy lazy : (Set<Lazy>) lazies) {
         values.add(lazy.get());
      }
      return Collections.unmodifiableSet(values);
   }

   private void processInstanceComponents() {
      for (Map.Entry entry : this.components.entrySet()) {
         Component key = (Component) entry.getKey();
         // Only components with isValue() true go into the single-provider map. If two share an
         // interface, whichever HashMap iterates last wins.
         if (!key.isValue()) {
            continue;
         }

         Lazy value = (Lazy) entry.getValue();
         for (Class iface : (Set<Class>) key.getProvidedInterfaces()) {
            this.lazyInstanceMap.put(iface, value);
         }
      }

      validateDependencies();
   }

   private void processSetComponents() {
      Map map = new HashMap<>();
      for (Map.Entry entry : this.components.entrySet()) {
         Component key = (Component) entry.getKey();
         // Components with isValue() false are grouped per interface, so several can serve one
         // interface as a set.
         if (key.isValue()) {
            continue;
         }

         Lazy value = (Lazy) entry.getValue();
         for (Class iface : (Set<Class>) key.getProvidedInterfaces()) {
            if (!map.containsKey(iface)) {
               map.put(iface, new HashSet<>());
            }

            ((Set) map.get(iface)).add(value);
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         Set value = (Set) entry.getValue();
         this.lazySetMap.put((Class) entry.getKey(), new Lazy<>(SetProvider.of(value)));
      }
   }

   private void validateDependencies() {
      for (Component<?> component : this.components.keySet()) {
         for (Dependency dependency : component.getDependencies()) {
            // Only required dependencies are checked, and only against the single-provider
            // map. Set dependencies are never checked here.
            if (dependency.isRequired() && !this.lazyInstanceMap.containsKey(dependency.getInterface())) {
               throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
            }
         }
      }
   }

   public void initializeEagerComponents(boolean includeConditional) {
      for (Map.Entry entry : this.components.entrySet()) {
         Component key = (Component) entry.getKey();
         Lazy value = (Lazy) entry.getValue();
         // Instantiates a component when it is always eager, or when it is eager in the default app
         // and includeConditional is set.
         if (!key.isAlwaysEager() && (!key.isEagerInDefaultApp() || !includeConditional)) {
            continue;
         }

         value.get();
      }

      // Runs after the loop, so every selected component exists before events are published.
      this.eventBus.enablePublishingAndFlushPending();
   }

   @Override
   public <T> Provider<T> getProvider(Class<T> iface) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(iface, "Null interface requested.");
      // Returns null when no component with isValue() true provides iface.
      return (Provider<T>) this.lazyInstanceMap.get(iface);
   }

   @Override
   public <T> Provider<Set<T>> setOfProvider(Class<T> iface) {
      Lazy lazy = this.lazySetMap.get(iface);
      if (lazy != null) {
         return lazy;
      }
      // An unknown set interface gets the shared static provider EMPTY_PROVIDER instead of null.
      return (Provider<Set<T>>) (Provider) EMPTY_PROVIDER;
   }
}
