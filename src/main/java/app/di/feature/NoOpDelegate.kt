/*
 * Empty DelegateContract; every interface member must therefore have a default body.
 */
package app.di.feature

import app.delegate.DelegateContract

class NoOpDelegate : DelegateContract {

}
