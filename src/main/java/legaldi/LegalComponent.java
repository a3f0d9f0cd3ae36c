package legaldi;

import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment;

/**
 * The legal section's graph: what LegalSectionFragment gets injected with.
 */
public interface LegalComponent {
  void inject(LegalSectionFragment fragment);
}
