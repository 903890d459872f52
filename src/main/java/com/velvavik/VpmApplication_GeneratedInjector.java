package com.velvavik;

/**
 * Injects the members of {@link VpmApplication}.
 */
public interface VpmApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so the application is injected by the singleton component.
   */
  void injectVpmApplication(VpmApplication vpmApplication);
}
