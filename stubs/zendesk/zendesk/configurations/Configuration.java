// Stand-in for the Zendesk SDK's screen configuration type (zendesk.configurations.Configuration),
// which the registry does not serve: what one support screen builder hands to another (here the
// new-request settings that RequestListActivity passes on).
package zendesk.configurations;

public interface Configuration
{
}
